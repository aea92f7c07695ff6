/*
 * Protobuf-lite message that holds one int key size as field 1. The static block builds and
 * registers a single default instance. Parsing, builders and the parser all start from that
 * instance. Builder.setKeySize copies on write and then goes through the static setKeySize to
 * assign the private field. dynamicMethod answers the runtime's requests for instances, builders,
 * field layout and the shared parser.
 */
package app.keyset;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;
import com.google.crypto.tink.shaded.protobuf.Parser;

public final class KeySizeMessage
  extends GeneratedMessageLite<app.keyset.KeySizeMessage, KeySizeMessage.Builder>
  implements MessageLiteOrBuilder
{
  private static final app.keyset.KeySizeMessage DEFAULT_INSTANCE;
  public static final int KEY_SIZE_FIELD_NUMBER = 1;
  /**
   * Volatile so that the double-checked locking in dynamicMethod hands other threads a fully built
   * parser.
   */
  private static volatile Parser PARSER;
  private int keySize_;
  
  static
  {
    app.keyset.KeySizeMessage localKeySizeMessage = new KeySizeMessage();
    DEFAULT_INSTANCE = localKeySizeMessage;
    GeneratedMessageLite.registerDefaultInstance(KeySizeMessage.class, localKeySizeMessage);
  }
  
  public static KeySizeMessage parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    // The runtime builds a new message from the default instance and reads field 1 into keySize_;
    // malformed bytes throw InvalidProtocolBufferException.
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, paramByteString, paramExtensionRegistryLite);
  }
  
  public static KeySizeMessage getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }
  
  /**
   * Gives Builder a way to reach the private assignKeySize; any int is accepted, including
   * negative values.
   */
  public static void setKeySize(KeySizeMessage paramKeySizeMessage, int paramInt)
  {
    paramKeySizeMessage.assignKeySize(paramInt);
  }
  
  private void assignKeySize(int paramInt)
  {
    keySize_ = paramInt;
  }
  
  public static KeySizeMessage.Builder newBuilder()
  {
    return (Builder)DEFAULT_INSTANCE.createBuilder();
  }
  
  @Override
  public final java.lang.Object dynamicMethod(GeneratedMessageLite.MethodToInvoke paramMethodToInvoke, java.lang.Object paramObject1, java.lang.Object paramObject2)
  {
    switch (paramMethodToInvoke)
    {
    case NEW_MUTABLE_INSTANCE: 
      return new KeySizeMessage();
    case NEW_BUILDER: 
      return new Builder();
    case BUILD_MESSAGE_INFO: 
      // The object array names keySize_ as the field the runtime reads and writes for field 1.
      return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new java.lang.Object[] { "keySize_" });
    case GET_DEFAULT_INSTANCE: 
      return DEFAULT_INSTANCE;
    case GET_PARSER: 
      // Parser is created lazily with double-checked locking.
      Parser localParser = PARSER;
      if (localParser == null) {
        synchronized (KeySizeMessage.class)
        {
          // Re-read under the lock so that two threads racing past the first check still create
          // only one parser.
          localParser = PARSER;
          if (localParser == null) {
            localParser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
            PARSER = localParser;
          }
        }
      }
      return localParser;
    case GET_MEMOIZED_IS_INITIALIZED: 
      // Reports the message as always initialized, so the set case has nothing to store.
      return (byte) 1;
    case SET_MEMOIZED_IS_INITIALIZED: 
      return null;
    default: 
      throw new UnsupportedOperationException();
    }
  }
  
  public int getKeySize()
  {
    return keySize_;
  }
  
  public static final class Builder
    extends GeneratedMessageLite.Builder<KeySizeMessage, Builder>
    implements MessageLiteOrBuilder
  {
    public Builder()
    {
      super(KeySizeMessage.getDefaultInstance());
    }
    
    public Builder setKeySize(int paramInt)
    {
      // Gives the builder its own copy before writing, so the default instance and messages
      // already built stay unchanged.
      copyOnWrite();
      KeySizeMessage.setKeySize(instance, paramInt);
      return this;
    }
  }
}
