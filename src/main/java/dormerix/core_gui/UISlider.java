package dormerix.core_gui;

public class UISlider extends UIControll
{
}
