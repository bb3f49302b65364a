package dormerix.core_gui;

public class UICheckButton extends UIControll
{
}
