package talent.ui;


/**
 * Three shared, separate instances that carry no data of their own: the deep-training confirm
 * dialog, the batch rest-interval sheet, and no dialog.
 */
public final class SingletonEvent extends TalentDialogEvent {
    public static final SingletonEvent RemoveConfirm = new SingletonEvent();
    public static final SingletonEvent BatchDelay = new SingletonEvent();
    public static final SingletonEvent None = new SingletonEvent();
}
