# level lost banner: LEVEL FAILED
emitter
image Particles/banner_lost.png
count 1
life 2000 2000
size 14 3.5
grow 1.2 1
color 1 0.3 0.3 1
fade 1 0.3 0.3 0.3
