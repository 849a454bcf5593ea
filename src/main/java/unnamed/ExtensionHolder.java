package unnamed;

import dramerex.ff3;
import dramerex.xf1;

public abstract class ExtensionHolder {

    /**
     * Created once when the class loads and shared by every user.
     */
    public static final xf1 extension;

    static {
        ValueType valueType = ff3.STRING;
        MessageType messageType = ff3.MESSAGE;
        dramerex.an instance = dramerex.an.o();
        extension = new xf1(valueType, messageType, instance);
    }
}
