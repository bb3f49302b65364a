# level won banner: LEVEL CLEARED, with golden stars
emitter
image Particles/banner_win.png
count 1
life 2000 2000
size 14 3.5
grow 0.8 1.1
color 0.5 1 0.5 1
fade 0.5 1 0.5 0.3

emitter
image Particles/star.png
additive 1
count 20
life 800 1600
size 1 1
grow 1 0.3
speed 4 10
angle 0 360
spin 90 270
color 1 0.85 0.2 1
fade 1 0.6 0 0
