// Stand-in for android.support.v7.widget.helper.CompatItemTouchHelper (a class of the SwipeRecyclerView library,
// not part of the support library and not served by any registry): the support ItemTouchHelper that also hands
// out its Callback. It sits in the support package because ItemTouchHelper keeps the callback in the
// package-private field mCallback. a() is the callback getter as swipe/touch/DefaultItemTouchHelper calls it.
package android.support.v7.widget.helper;

public class CompatItemTouchHelper extends ItemTouchHelper {

    public CompatItemTouchHelper(Callback callback) {
        super(callback);
    }

    /** The callback this helper was made with. */
    public Callback a() {
        return mCallback;
    }
}
