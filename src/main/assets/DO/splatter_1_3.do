# ginger juice of galaxy 2 splashing out
emitter
image Particles/drop.png
count 16
life 400 800
size 0.6 0.6
grow 1 0.4
speed 3 9
angle 0 360
gravity 12
color 0.59 0.51 0.12 1
fade 0.59 0.51 0.12 0
