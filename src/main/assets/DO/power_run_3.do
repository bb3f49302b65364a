# freeze power running: ice flakes fall until removed
emitter
image Particles/flake.png
rate 10
life 1200 1800
size 0.9 0.9
grow 1 0.6
spread 8
speed 1 2
angle 260 280
spin -90 90
color 0.7 0.95 1 1
fade 0.7 0.95 1 0
