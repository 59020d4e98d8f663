; Stand-in for a game ship's GF file, for trying the editor
[Glows]
Engine=10,100
[HardPoints]
Gun1=20,30
Gun2=150,30
Missile1=80,70
