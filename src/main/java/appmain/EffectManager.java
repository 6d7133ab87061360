/*
 * Empty class; FocusHelper uses its name to build a property key.
 */
package appmain;

class EffectManager {
}
