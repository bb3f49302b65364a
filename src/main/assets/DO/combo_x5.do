# combo of 5: the words COMBO x5 swell at the centre, with sparks
emitter
image Particles/combo_x5.png
count 1
life 1100 1100
size 8 2
grow 0.6 1.3
color 1 0.9 0.2 1
fade 1 0.5 0 0

emitter
image Particles/spark.png
additive 1
count 14
life 400 800
size 0.6 0.6
grow 1 0.3
speed 4 9
angle 0 360
color 1 0.9 0.4 1
fade 1 0.5 0 0
