# frenzy running: golden stars drift up until removed
emitter
image Particles/star.png
additive 1
rate 12
life 1000 1600
size 1 1
grow 1 0.2
spread 8
speed 0.5 1.5
angle 60 120
spin 90 180
color 1 0.8 0.2 0.9
fade 1 0.5 0 0
