/*
 * Holds the layout identifiers that the binding classes pass to LayoutInflater.inflate, one public
 * static int per layout, each initialized from the same-named entry of R.layout when the class is
 * first loaded, so every binding locates its layout through this class.
 */
package com.brivetia.inspiration;

/**
 * Abstract and without instance members, so it is only used through its static fields; since those
 * fields are not final they are not compile-time constants, and each read fetches the field's
 * current value instead of one inlined at compile time.
 */
public abstract class LayoutIds {

    /**
     * @layout dialog_inspiration_submit
     */
    public static int dialog_inspiration_submit = R.layout.dialog_inspiration_submit;

    /**
     * @layout dialog_loading_submit
     */
    public static int dialog_loading_submit = R.layout.dialog_loading_submit;

    /**
     * @layout fragment_inspiration_list
     */
    public static int fragment_inspiration_list = R.layout.fragment_inspiration_list;

    /**
     * @layout fragment_inspiration_root
     */
    public static int fragment_inspiration_root = R.layout.fragment_inspiration_root;

    /**
     * @layout fragment_inspiration_submit
     */
    public static int fragment_inspiration_submit = R.layout.fragment_inspiration_submit;

    /**
     * @layout fragment_my_creations
     */
    public static int fragment_my_creations = R.layout.fragment_my_creations;

    /**
     * @layout fragment_my_creations_list
     */
    public static int fragment_my_creations_list = R.layout.fragment_my_creations_list;

    /**
     * @layout item_inspiration_inspiration
     */
    public static int item_inspiration_inspiration = R.layout.item_inspiration_inspiration;

    /**
     * @layout item_inspiration_inspiration_skeleton
     */
    public static int item_inspiration_inspiration_skeleton = R.layout.item_inspiration_inspiration_skeleton;

    /**
     * @layout item_inspiration_short_film
     */
    public static int item_inspiration_short_film = R.layout.item_inspiration_short_film;

    /**
     * @layout item_inspiration_short_film_skeleton
     */
    public static int item_inspiration_short_film_skeleton = R.layout.item_inspiration_short_film_skeleton;

    /**
     * @layout item_my_creations
     */
    public static int item_my_creations = R.layout.item_my_creations;
}
