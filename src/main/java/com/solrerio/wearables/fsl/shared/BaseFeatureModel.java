package com.solrerio.wearables.fsl.shared;

import com.j256.ormlite.field.DatabaseField;
import com.solrerio.ServerUrls;

/**
 * A notification feature (contact group, app filter, code words): its name, the hand color and
 * vibration pattern it plays, and whether it is on.
 */
public class BaseFeatureModel extends BaseModel {
    @DatabaseField
    protected String name;
    /**
     * color and haptic are stored as given. This class does not check their format.
     */
    @DatabaseField
    protected String color;
    @DatabaseField
    protected String haptic;
    /**
     * A new model starts with this static default. A row read back takes its stored value instead.
     */
    @DatabaseField
    protected boolean enabled = ServerUrls.enabledByDefault;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return this.color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getHaptic() {
        return this.haptic;
    }

    public void setHaptic(String haptic) {
        this.haptic = haptic;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
