/*
 * Groups a Coord span, a list of Label entries, a Payload and a name, and turns the whole message
 * into bytes through the library encoder. MessageBuilder collects the parts: addInterceptor
 * appends one Label per call in call order, and build wraps that list read-only and passes the
 * other parts through as they are. A span or payload that is never set stays null.
 */
package lorvito;

import com.google.android.datatransport.runtime.ProtoEncoderDoNotUse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Immutable message holding a span, a list of labels, a payload and a name.
 *
 * <p>Instances are created through {@link MessageBuilder} and can be encoded to bytes.
 */
public final class Message2 {
    public final Coord span;
    public final List interceptors;
    public final Payload payload;
    public final String name;

    public Message2(Coord span, List interceptors, Payload payload, String name) {
        this.span = span;
        this.interceptors = interceptors;
        this.payload = payload;
        this.name = name;
    }

    /**
     * EMPTY has a null span, a null payload, an empty list and the empty string as its name.
     */
    public static final Message2 EMPTY = new MessageBuilder().build();

    public static MessageBuilder builder() {
        return new MessageBuilder();
    }

    public static final class MessageBuilder {
        public Coord span;
        public List interceptors;
        public Payload payload;
        public String name;

        public MessageBuilder() {
            this.span = null;
            this.interceptors = new ArrayList<>();
            this.payload = null;
            this.name = "";
        }

        /**
         * Appends to the list, so calling this twice with the same Label keeps both entries.
         */
        public MessageBuilder addInterceptor(Label val) {
            this.interceptors.add(val);
            return this;
        }

        public MessageBuilder setName(String val) {
            this.name = val;
            return this;
        }

        public Message2 build() {
            return new Message2(this.span, Collections.unmodifiableList(interceptors), this.payload, this.name);
        }

        public MessageBuilder setPayload(Payload val) {
            this.payload = val;
            return this;
        }

        public MessageBuilder setSpan(Coord val) {
            this.span = val;
            return this;
        }
    }

    public Coord getSpan() {
        return span;
    }

    public List getInterceptors() {
        return interceptors;
    }

    public Payload getPayload() {
        return payload;
    }

    public String getName() {
        return name;
    }

    /**
     * Hands this whole object to ProtoEncoderDoNotUse.encode and returns that result unchanged.
     */
    public byte[] encode() {
        return ProtoEncoderDoNotUse.encode(this);
    }

}
