/*
 * Nullable width, precision and padding settings, plus a nullable sign flag, each with a getter
 * and setter.
 */
package datetime;

public interface ViewTagIds {


    void setPadding(Integer padding);

    void setSigned(Boolean signed);

    void setPrecision(Integer precision);

    Integer getWidth();

    void setWidth(Integer width);

    Integer getPrecision();

    Integer getPadding();

    Boolean isSigned();

}
