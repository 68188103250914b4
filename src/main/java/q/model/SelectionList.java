/*
 * The list of the objects a SelectionModel holds, in the order they were appended.
 */
package q.model;

import java.util.ArrayList;

public class SelectionList extends ArrayList {
}
