/*
 * Immutable places options (country, language and a result limit), copied from a Builder when
 * build is called.
 */
package com.solrerio;

public final class PlacesOptions
  implements ApiClientBase.ApiOptions.Optional
{
  public final String country;
  public final String language;
  public final int resultLimit;
  
  private PlacesOptions(Builder builder)
  {
    this.language = builder.language;
    this.country = builder.country;
    this.resultLimit = builder.resultLimit;
  }
  
  public static class Builder
  {
    private String country;
    private String language;
    private int resultLimit = 0;
    
    /**
     * Unless the builder's fields are set elsewhere, this gives null country and language and a
     * resultLimit of 0.
     */
    public PlacesOptions build()
    {
      return new PlacesOptions(this);
    }
  }
}
