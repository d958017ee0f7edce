/*
 * Callback that receives an index position, a section index and a section label.
 */
package drasania.rimas;

public interface IIndexBarFilter {
    void filterList(float sideIndexY, int sectionIndex, String section);
}
