# blade sparks where the finger passes
emitter
image Particles/spark.png
additive 1
count 2
life 150 250
size 0.4 0.4
grow 1 0.2
speed 1 3
angle 0 360
color 1 1 1 1
fade 1 1 1 0
