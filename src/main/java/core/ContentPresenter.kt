/*
 * An abstract panel contract: subclasses provide a text name and a reset that refills their
 * content.
 */
package core

/**
 * Base of the result screen's panels: reset() fills the panel, getName() is its copy and share text.
 */
abstract class ContentPresenter {
    abstract fun getName(): String
    abstract fun reset()
}
