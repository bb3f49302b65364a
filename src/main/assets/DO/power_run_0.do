# bonus score power running: golden plus signs rise until removed
emitter
image Particles/plus.png
additive 1
rate 10
life 900 1300
size 0.8 0.8
grow 1 0.5
spread 8
speed 1 2
angle 80 100
color 1 0.9 0.3 1
fade 1 0.9 0.3 0
