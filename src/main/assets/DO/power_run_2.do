# bomb shield power running: green shield rings and sparks until removed
emitter
image Particles/ring.png
rate 3
life 1000 1000
size 5 5
grow 1 1.6
color 0.3 1 0.4 0.7
fade 0.3 1 0.4 0

emitter
image Particles/spark.png
additive 1
rate 10
life 600 900
size 0.6 0.6
spread 8
speed 0.5 1.5
angle 0 360
color 0.5 1 0.5 1
fade 0.5 1 0.5 0
