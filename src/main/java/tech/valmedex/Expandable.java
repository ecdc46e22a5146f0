package tech.valmedex;

/**
 * A view that can be expanded into another component; ExpandableHelper keeps its state.
 */
public interface Expandable {
}
