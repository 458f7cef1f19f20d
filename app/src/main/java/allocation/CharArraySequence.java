/*
 * Wraps a char array as a CharSequence that reads characters and length straight from the array,
 * building a String only on the first toString call and reusing it afterwards.
 */
package allocation;

public final class CharArraySequence implements CharSequence {
    public char[] chars;
    public String cachedString;

    @Override
    public final char charAt(int i) {
        return this.chars[i];
    }

    @Override
    public final int length() {
        return this.chars.length;
    }

    @Override
    public final CharSequence subSequence(int start, int end) {
        // end is exclusive, so the copy holds end - start chars; e.g. start 2 and end 5 copy 3
        // chars.
        return new String(this.chars, start, end - start);
    }

    @Override
    public final String toString() {
        if (cachedString == null) {
            cachedString = new String(this.chars);
        }

        return cachedString;
    }
}
