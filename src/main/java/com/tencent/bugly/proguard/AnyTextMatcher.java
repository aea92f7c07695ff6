/*
 * Matches text when at least one stored pattern matches it, checking each pattern against the text
 * with ObjectUtil.matches in array order.
 */
package com.tencent.bugly.proguard;

public final class AnyTextMatcher extends TextMatcher {
    public final String[] patterns;

    public AnyTextMatcher(String... patterns) {
        super(2);
        this.patterns = patterns;
    }

    @Override // com.tencent.bugly.proguard.TextMatcher
    public final boolean matches(String str) {
        for (String str2 : this.patterns) {
            if (ObjectUtil.matches(str2, str)) {
                return true;
            }
        }
        // An empty pattern array comes straight here, so it matches nothing.
        return false;
    }
}
