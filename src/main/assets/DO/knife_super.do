# bomb shield blade: golden sparks where the finger passes
emitter
image Particles/spark.png
additive 1
count 3
life 200 300
size 0.5 0.5
grow 1 0.2
speed 1 4
angle 0 360
color 1 0.85 0.2 1
fade 1 0.5 0 0
