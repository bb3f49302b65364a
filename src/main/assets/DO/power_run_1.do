# slow motion power running: slow blue rings spread until removed
emitter
image Particles/ring.png
rate 2
life 1500 1500
size 4 4
grow 0.3 2.5
color 0.4 0.7 1 0.8
fade 0.4 0.7 1 0
