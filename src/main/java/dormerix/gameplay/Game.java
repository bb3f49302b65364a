/*
 * Abstract contract a game implements: setup and teardown, a start, step and end loading sequence
 * that each take a loading-info text, per-tick logic, drawing, and touch and key input.
 */
package dormerix.gameplay;

import dormerix.core.KeyCommand;
import dormerix.core.TouchCommand;

public abstract class Game
{
    public abstract int init();
    public abstract void destroy();
    public abstract int startLoading(String szLoadingInfo);
    public abstract int stepLoading(String szLoadingInfo);
    public abstract int endLoading(String szLoadingInfo);
    public abstract void updateLogic(long currentTicks);
    public abstract void drawGamePlay();
    public abstract void processTouchCommand(TouchCommand touchCommand);
    public abstract void processKeyCommand(KeyCommand keyCommand);
}
