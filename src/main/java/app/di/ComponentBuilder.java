/*
 * Builder contract: add modules one at a time, then call get for the built Component.
 */
package app.di;

public interface ComponentBuilder {
    ComponentBuilder addModule(ComponentModule module);

    Component get();
}
