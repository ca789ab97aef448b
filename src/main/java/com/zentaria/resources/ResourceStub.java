/*
 * Declares an empty final class: no fields, no methods, nothing to subclass.
 */
package com.zentaria.resources;

public final class ResourceStub {
}
