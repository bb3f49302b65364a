# frenzy starts: FRENZY! banner and a burst of stars
emitter
image Particles/banner_frenzy.png
count 1
life 1500 1500
size 12 3
grow 0.5 1.3
color 1 0.7 0.1 1
fade 1 0.3 0 0

emitter
image Particles/star.png
additive 1
count 30
life 600 1200
size 1.2 1.2
grow 1 0.3
speed 5 12
angle 0 360
spin 90 270
color 1 0.8 0.2 1
fade 1 0.4 0 0
