# +45 points rising from the cut
emitter
image Particles/score_45.png
count 1
life 900 900
size 3 1.5
grow 1 1.2
speed 1.5 1.5
angle 90 90
color 1 1 0.44 1
fade 1 1 0.44 0
