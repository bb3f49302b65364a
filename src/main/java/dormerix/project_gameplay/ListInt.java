/*
 * Mutable box around one int, read and written through nValue.
 */
package dormerix.project_gameplay;

public class ListInt
{
    public int nValue;
}
