# a bomb cut under the bomb shield: a green ring and grey sparks, no blast
emitter
image Particles/ring.png
count 1
life 500 500
size 3 3
grow 0.5 2.5
color 0.4 1 0.5 1
fade 0.4 1 0.5 0

emitter
image Particles/spark.png
count 10
life 300 600
size 0.6 0.6
speed 3 7
angle 0 360
color 0.7 0.7 0.7 1
fade 0.7 0.7 0.7 0
