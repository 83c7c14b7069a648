/*
 * Declares an empty class with no members and no declared superclass.
 */
package top.mellefen.base.ui;

public class BaseFragment {
}
