/*
 * Plain mutable holder carrying one item's id and ingredient ids to updateItem.
 */
package model;

/**
 * An items row as ItemDatabase.updateItem reads it: id picks the row, and the three ingredient
 * ids (0 = none) are written to it.
 */
public class ItemRecord {
    public int id;
    public int ing1;
    public int ing2;
    public int ing3;
}
