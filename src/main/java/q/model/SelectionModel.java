/*
 * Holds a list of selected objects: append adds one, remove takes it out again, and getList
 * returns the live list.
 */
package q.model;

public class SelectionModel {

    private final SelectionList list = new SelectionList();

    public void append(Object o) {
        list.add(o);
    }

    public void remove(Object o) {
        list.remove(o);
    }

    public SelectionList getList() {
        return list;
    }
}
