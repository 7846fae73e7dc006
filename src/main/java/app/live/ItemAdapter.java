package app.live;

import androidx.recyclerview.widget.A_2;

import java.util.ArrayList;

public final class ItemAdapter extends A_2
{
    public final ArrayList list;
    
    public ItemAdapter(final ArrayList list) {
        // Keeps the caller's list as passed, without copying it.
        this.list = list;
    }
}
