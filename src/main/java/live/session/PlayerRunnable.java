/*
 * Main-thread runnable that calls playNext on an AudioPlayer. Only kind 0 first clears
 * pendingRunnable, because kind 0 is the delayed run stored there.
 */
package live.session;

public final class PlayerRunnable implements Runnable {

    public final AudioPlayer player;
    public final int kind;

    public PlayerRunnable(AudioPlayer player, int kind) {
        this.kind = kind;
        this.player = player;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                final AudioPlayer audioPlayer = this.player;
                // Cleared so pendingRunnable never points to a task that has already run.
                audioPlayer.pendingRunnable = null;
                audioPlayer.playNext();
                break;

            case 1:
                player.playNext();
                break;

            default:
                player.playNext();
                break;
        }
    }

}
