package dormerix.core_gui;

import dormerix.graphic2d.CGTexture;

public class UIImage extends UIControll
{
    public void setTexture(CGTexture t) {}
}
