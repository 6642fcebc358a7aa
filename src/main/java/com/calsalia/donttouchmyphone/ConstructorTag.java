package com.calsalia.donttouchmyphone;

/** Tells ParamBuilder's package constructor apart from its private one. */
final class ConstructorTag {
    private ConstructorTag() {
    }
}
