# +40 points rising from the cut
emitter
image Particles/score_40.png
count 1
life 900 900
size 3 1.5
grow 1 1.2
speed 1.5 1.5
angle 90 90
color 1 1 0.58 1
fade 1 1 0.58 0
