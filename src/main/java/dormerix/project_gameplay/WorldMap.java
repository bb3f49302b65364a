package dormerix.project_gameplay;

import java.io.DataInputStream;

public class WorldMap
{
    public void Load(DataInputStream dis) {}
    public void Render(int a, int b, int c, int d) {}
}
