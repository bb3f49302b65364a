# a bomb going off: a fire ball, flying sparks and smoke
emitter
image Particles/blast.png
additive 1
count 1
life 500 500
size 3 3
grow 0.5 3
color 1 0.6 0.1 1
fade 1 0.2 0 0

emitter
image Particles/spark.png
additive 1
count 24
life 400 900
size 0.7 0.7
grow 1 0.3
speed 6 14
angle 0 360
color 1 0.8 0.3 1
fade 1 0.3 0 0

emitter
image Particles/drop.png
count 10
life 800 1200
size 1 1
grow 1 4
speed 1 3
angle 0 360
color 0.3 0.3 0.3 0.8
fade 0.2 0.2 0.2 0
