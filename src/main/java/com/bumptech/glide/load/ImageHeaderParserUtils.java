/*
 * Asks a list of image header parsers, in list order, for an image's type or orientation, reading
 * from a file descriptor, an input stream or a byte buffer. Each public entry point wraps its
 * source in a TypeParser or OrientationParser callback, and getTypeFromParsers or
 * getOrientationFromParsers walks the list, stopping at the first parser whose answer is not
 * UNKNOWN or -1. Every callback restores its source after each parser, by rewinding the
 * descriptor, resetting the marked stream or rewinding the buffer, so the next parser reads from
 * the same start. A null stream or buffer returns UNKNOWN or -1 without calling any parser.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.ByteBufferUtil;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public abstract class ImageHeaderParserUtils
{
    /**
     * Applies one parser to a source captured by the callback; a result of -1 means the parser
     * could not tell, and the loop moves on to the next parser.
     */
    public interface OrientationParser
    {
        int parse(ImageHeaderParser imageHeaderParser)
            throws IOException;
    }

    /**
     * Same role as OrientationParser, with UNKNOWN in place of -1 as the "try the next parser"
     * signal.
     */
    public interface TypeParser
    {
        ImageHeaderParser.ImageType parse(ImageHeaderParser imageHeaderParser)
            throws IOException;
    }

    /**
     * Builds a new buffered stream over the descriptor for each parser instead of sharing one
     * stream between parsers.
     */
    public static int getOrientation(List list, final ParcelFileDescriptorRewinder rewinder, final ArrayPool arrayPool)
        throws IOException
    {
        return getOrientationFromParsers(list, new OrientationParser() {

            @Override
            public int parse(ImageHeaderParser imageheaderparser)
                throws IOException
            {
                RecyclableBufferedInputStream recyclablebufferedinputstream = null;
                try
                {
                    // rewindAndGet is called before wrapping, so this parser starts at the
                    // beginning even if an earlier parser moved the descriptor.
                    recyclablebufferedinputstream = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), arrayPool);
                    return imageheaderparser.getOrientation(recyclablebufferedinputstream, arrayPool);
                }
                finally
                {
                    if (recyclablebufferedinputstream != null)
                    {
                        // The stream is null here only if opening it threw, so there is nothing to
                        // release.
                        recyclablebufferedinputstream.release();
                    }
                    // Rewinding again in finally leaves the descriptor at its start for the next
                    // parser or the caller, even when the parser threw.
                    rewinder.rewindAndGet();
                }
            }
        });
    }

    public static ImageHeaderParser.ImageType getType(List list, InputStream inputstream, ArrayPool arraypool)
        throws IOException
    {
        if (inputstream == null)
        {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        // mark and reset are needed to replay the same bytes to each parser, so a stream without
        // mark support is wrapped in a buffered stream that has it.
        if (!inputstream.markSupported())
        {
            inputstream = new RecyclableBufferedInputStream(inputstream, arraypool);
        }
        // The read limit is 5242880 bytes (5 MiB); if a parser reads past it before the reset in
        // finally, reset may throw IOException.
        inputstream.mark(5242880);
        // A final copy is needed because the anonymous class can only capture effectively final
        // locals, and inputstream may have been reassigned above.
        final InputStream markedStream = inputstream;
        return getTypeFromParsers(list, new TypeParser() {

            @Override
            public ImageHeaderParser.ImageType parse(ImageHeaderParser imageheaderparser)
                throws IOException
            {
                try
                {
                    return imageheaderparser.getType(markedStream);
                }
                finally
                {
                    // Each parser starts reading from the marked position
                    markedStream.reset();
                }
            }
        });
    }

    public static ImageHeaderParser.ImageType getType(List list, final ByteBuffer buffer)
        throws IOException
    {
        if (buffer == null)
        {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return getTypeFromParsers(list, new TypeParser() {

            @Override
            public ImageHeaderParser.ImageType parse(ImageHeaderParser imageheaderparser)
                throws IOException
            {
                try
                {
                    return imageheaderparser.getType(buffer);
                }
                finally
                {
                    // Puts the buffer position back at its start, so the next parser, or the
                    // caller, sees the whole buffer.
                    ByteBufferUtil.rewind(buffer);
                }
            }
        });
    }

    public static int getOrientation(List list, final ByteBuffer buffer, final ArrayPool arrayPool)
        throws IOException
    {
        if (buffer == null)
        {
            // -1 matches what getOrientationFromParsers returns when no parser can tell.
            return -1;
        }
        return getOrientationFromParsers(list, new OrientationParser() {

            @Override
            public int parse(ImageHeaderParser imageheaderparser)
                throws IOException
            {
                try
                {
                    return imageheaderparser.getOrientation(buffer, arrayPool);
                }
                finally
                {
                    ByteBufferUtil.rewind(buffer);
                }
            }
        });
    }

    public static int getOrientation(List list, InputStream inputstream, final ArrayPool arrayPool)
        throws IOException
    {
        if (inputstream == null)
        {
            return -1;
        }
        if (!inputstream.markSupported())
        {
            // Same wrapping as in getType, so each parser sees the same marked start.
            inputstream = new RecyclableBufferedInputStream(inputstream, arrayPool);
        }
        inputstream.mark(5242880);
        final InputStream markedStream = inputstream;
        return getOrientationFromParsers(list, new OrientationParser() {

            @Override
            public int parse(ImageHeaderParser imageheaderparser)
                throws IOException
            {
                try
                {
                    return imageheaderparser.getOrientation(markedStream, arrayPool);
                }
                finally
                {
                    markedStream.reset();
                }
            }
        });
    }

    // Returns the first orientation a parser reports, or -1 if none can tell
    public static int getOrientationFromParsers(List list, OrientationParser orientationparser)
        throws IOException
    {
        // Trace: for parsers [A, B, C], if A returns -1 and B returns 6, the result is 6 and C is
        // never called; an empty list returns -1 without calling the callback.
        int j = list.size();
        int i = 0;
        while (i < j)
        {
            int k = orientationparser.parse((ImageHeaderParser)list.get(i));
            if (k != -1)
            {
                return k;
            }
            i++;
        }
        return -1;
    }

    public static ImageHeaderParser.ImageType getType(List list, final ParcelFileDescriptorRewinder rewinder, final ArrayPool arrayPool)
        throws IOException
    {
        return getTypeFromParsers(list, new TypeParser() {

            @Override
            public ImageHeaderParser.ImageType parse(ImageHeaderParser imageheaderparser)
                throws IOException
            {
                RecyclableBufferedInputStream recyclablebufferedinputstream = null;
                try
                {
                    recyclablebufferedinputstream = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), arrayPool);
                    return imageheaderparser.getType(recyclablebufferedinputstream);
                }
                finally
                {
                    if (recyclablebufferedinputstream != null)
                    {
                        recyclablebufferedinputstream.release();
                    }
                    rewinder.rewindAndGet();
                }
            }
        });
    }

    // Returns the first type a parser recognises, or UNKNOWN if none can tell
    public static ImageHeaderParser.ImageType getTypeFromParsers(List list, TypeParser typeparser)
        throws IOException
    {
        int j = list.size();
        int i = 0;
        while (i < j)
        {
            // Exceptions from a parser or from restoring the source stop the loop and reach the
            // caller, so later parsers are not tried.
            ImageHeaderParser.ImageType imagetype = typeparser.parse((ImageHeaderParser)list.get(i));
            // Trace: if A returns UNKNOWN and B returns a known type, B's type is returned and C
            // is never called.
            if (imagetype != ImageHeaderParser.ImageType.UNKNOWN)
            {
                return imagetype;
            }
            i++;
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
