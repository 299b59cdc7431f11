package com.solrerio;

import android.graphics.drawable.Drawable;

public class ActionItem {
	
	private Drawable icon;
	private String title;
	/**
	 * -1 marks an unset id or range.
	 */
	private int actionId = -1;
    private String type;
    private String content;
    private boolean sticky;
    private boolean isActive;
    private int rangeStart = -1;

    private int rangeEnd = -1;

	private Drawable secondaryIcon;

	/**
	 * Constructor of an active action item with empty content.
	 * @param actionId ID of this action.
	 * @param title name of the action.
	 * @param icon icon to display for this action.
	 * @param type type of the action item.
	 */
	public ActionItem(int actionId, String title, Drawable icon, String type) {
		this.title = title;
		this.icon = icon;
		this.actionId = actionId;
        // This constructor and the ranged one set content to "". The isActive-only constructor
        // leaves content null, so getContent() can return null for items built that way.
        this.content = "";
        this.type = type;
        this.isActive = true;
	}

    /**
     * Constructor; the content is left unset.
     * @param actionId ID of this action.
     * @param title name of the action.
     * @param icon icon to display for this action.
     * @param type type of the action item.
     * @param isActive whether the action is active.
     */
    public ActionItem(int actionId, String title, Drawable icon, String type, boolean isActive) {
        this.title = title;
        this.icon = icon;
        this.actionId = actionId;
        this.type = type;
        this.isActive = isActive;
    }

    /**
     * Constructor of an action item with empty content and a range.
     * @param actionId ID of this action.
     * @param title name of the action.
     * @param icon icon to display for this action.
     * @param type type of the action item.
     * @param isActive whether the action is active.
     * @param rangeStart start of the range.
     * @param rangeEnd end of the range.
     */
    public ActionItem(int actionId, String title, Drawable icon, String type, boolean isActive, int rangeStart , int rangeEnd) {
        this.title = title;
        this.icon = icon;
        this.actionId = actionId;
        this.content = "";
        this.type = type;
        this.isActive = isActive;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }

    public boolean isActive() {
        return isActive;
    }

    public int getRangeStart() {
        return rangeStart;
    }

    public int getRangeEnd() {
        return rangeEnd;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
		return title;
	}
	
	/**
	 * Set the icon to display for this action. 
	 * @param icon The icon to display for this action. 
	 */
	public void setIcon(Drawable icon) {
		this.icon = icon;
	}
	
	/**
	 * Get the icon to display for this action.
	 * @return icon to display for this action. 
	 */
	public Drawable getIcon() {
		return icon;
	}
	
	public void setSecondaryIcon(Drawable secondaryIcon){
		this.secondaryIcon = secondaryIcon;
	}
	
	public int getActionId() {
		return actionId;
	}
	
	/**
	 * No setter or constructor writes this field, so it stays false.
	 */
	public boolean isSticky(){
		return sticky;
	}
	
}
