# heart taken: a heart and +1 rise and fade
emitter
image Particles/heart.png
count 1
life 800 800
size 2 2
grow 1 2
speed 1.5 1.5
angle 90 90
color 1 0.2 0.4 1
fade 1 0.2 0.4 0

emitter
image Particles/plus_one.png
count 1
life 900 900
size 2.4 1.2
speed 2.5 2.5
angle 90 90
color 1 1 1 1
fade 1 1 1 0
