# level start banner: GET READY
emitter
image Particles/banner_start.png
count 1
life 1800 1800
size 14 3.5
grow 0.8 1.1
color 1 1 1 1
fade 1 1 1 0
