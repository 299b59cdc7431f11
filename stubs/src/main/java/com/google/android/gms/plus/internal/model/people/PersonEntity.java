// Stand-in for Google Play services' PersonEntity: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.plus.internal.model.people;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.AgeRangeEntityCreator;
import com.solrerio.CoverEntityCreator;
import com.solrerio.CoverInfoEntityCreator;
import com.solrerio.CoverPhotoEntityCreator;
import com.solrerio.ImageEntityCreator;
import com.solrerio.NameEntityCreator;
import com.solrerio.OrganizationsEntityCreator;
import com.solrerio.PlacesLivedEntityCreator;
import com.solrerio.UrlsEntityCreator;

import java.util.Set;

/**
 * Here PersonEntity only holds the nested entity classes and has no fields, constructor or parcel
 * code of its own. In Google Play services, PersonEntity is itself a parcelable record of a person
 * that carries these entities.
 */
public class PersonEntity {

    public static class AgeRangeEntity extends AbstractSafeParcelable {
        public static final Parcelable.Creator<AgeRangeEntity> CREATOR = new AgeRangeEntityCreator();

        public final Set<Integer> bEx;
        public final int aZL;
        public final int bET;
        public final int bEU;

        public AgeRangeEntity(Set<Integer> bEx, int aZL, int bET, int bEU) {
            this.bEx = bEx;
            this.aZL = aZL;
            this.bET = bET;
            this.bEU = bEU;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            AgeRangeEntityCreator.writeToParcel(this, out, flags);
        }
    }

    public static class CoverEntity extends AbstractSafeParcelable {
        public static final Parcelable.Creator<CoverEntity> CREATOR = new CoverEntityCreator();

        public final Set<Integer> bEx;
        public final int aZL;
        public final PersonEntity.CoverEntity.CoverInfoEntity bEV;
        public final PersonEntity.CoverEntity.CoverPhotoEntity bEW;
        public final int bEX;

        public CoverEntity(Set<Integer> bEx, int aZL, PersonEntity.CoverEntity.CoverInfoEntity bEV, PersonEntity.CoverEntity.CoverPhotoEntity bEW, int bEX) {
            this.bEx = bEx;
            this.aZL = aZL;
            this.bEV = bEV;
            this.bEW = bEW;
            this.bEX = bEX;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            CoverEntityCreator.writeToParcel(this, out, flags);
        }

        public static class CoverInfoEntity extends AbstractSafeParcelable {
            public static final Parcelable.Creator<CoverInfoEntity> CREATOR = new CoverInfoEntityCreator();

            public final Set<Integer> bEx;
            public final int aZL;
            public final int bEY;
            public final int bEZ;

            public CoverInfoEntity(Set<Integer> bEx, int aZL, int bEY, int bEZ) {
                this.bEx = bEx;
                this.aZL = aZL;
                this.bEY = bEY;
                this.bEZ = bEZ;
            }

            @Override
            public void writeToParcel(Parcel out, int flags) {
                CoverInfoEntityCreator.writeToParcel(this, out, flags);
            }
        }

        public static class CoverPhotoEntity extends AbstractSafeParcelable {
            public static final Parcelable.Creator<CoverPhotoEntity> CREATOR = new CoverPhotoEntityCreator();

            public final Set<Integer> bEx;
            public final int aZL;
            public final int bFa;
            public final String bEh;
            public final int bFb;

            public CoverPhotoEntity(Set<Integer> bEx, int aZL, int bFa, String bEh, int bFb) {
                this.bEx = bEx;
                this.aZL = aZL;
                this.bFa = bFa;
                this.bEh = bEh;
                this.bFb = bFb;
            }

            @Override
            public void writeToParcel(Parcel out, int flags) {
                CoverPhotoEntityCreator.writeToParcel(this, out, flags);
            }
        }
    }

    public static class ImageEntity extends AbstractSafeParcelable {
        public static final Parcelable.Creator<ImageEntity> CREATOR = new ImageEntityCreator();

        public final Set<Integer> bEx;
        public final int aZL;
        public final String bEh;

        public ImageEntity(Set<Integer> bEx, int aZL, String bEh) {
            this.bEx = bEx;
            this.aZL = aZL;
            this.bEh = bEh;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            ImageEntityCreator.writeToParcel(this, out, flags);
        }
    }

    public static class NameEntity extends AbstractSafeParcelable {
        public static final Parcelable.Creator<NameEntity> CREATOR = new NameEntityCreator();

        public final Set<Integer> bEx;
        public final int aZL;
        public final String baN;
        public final String bFc;
        public final String baM;
        public final String bFd;
        public final String bFe;
        public final String bFf;

        public NameEntity(Set<Integer> bEx, int aZL, String baN, String bFc, String baM, String bFd, String bFe, String bFf) {
            this.bEx = bEx;
            this.aZL = aZL;
            this.baN = baN;
            this.bFc = bFc;
            this.baM = baM;
            this.bFd = bFd;
            this.bFe = bFe;
            this.bFf = bFf;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            NameEntityCreator.writeToParcel(this, out, flags);
        }
    }

    public static class OrganizationsEntity extends AbstractSafeParcelable {
        public static final Parcelable.Creator<OrganizationsEntity> CREATOR = new OrganizationsEntityCreator();

        public final Set<Integer> bEx;
        public final int aZL;
        public final String bFg;
        public final String bkF;
        public final String bFh;
        public final String bFi;
        public final String mName;
        public final boolean bFj;
        public final String bFk;
        public final String byi;
        public final int bcz;

        public OrganizationsEntity(Set<Integer> bEx, int aZL, String bFg, String bkF, String bFh, String bFi, String mName, boolean bFj, String bFk, String byi, int bcz) {
            this.bEx = bEx;
            this.aZL = aZL;
            this.bFg = bFg;
            this.bkF = bkF;
            this.bFh = bFh;
            this.bFi = bFi;
            this.mName = mName;
            this.bFj = bFj;
            this.bFk = bFk;
            this.byi = byi;
            this.bcz = bcz;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            OrganizationsEntityCreator.writeToParcel(this, out, flags);
        }
    }

    public static class PlacesLivedEntity extends AbstractSafeParcelable {
        public static final Parcelable.Creator<PlacesLivedEntity> CREATOR = new PlacesLivedEntityCreator();

        public final Set<Integer> bEx;
        public final int aZL;
        public final boolean bFj;
        public final String mValue;

        public PlacesLivedEntity(Set<Integer> bEx, int aZL, boolean bFj, String mValue) {
            this.bEx = bEx;
            this.aZL = aZL;
            this.bFj = bFj;
            this.mValue = mValue;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            PlacesLivedEntityCreator.writeToParcel(this, out, flags);
        }
    }

    public static class UrlsEntity extends AbstractSafeParcelable {
        public static final Parcelable.Creator<UrlsEntity> CREATOR = new UrlsEntityCreator();

        public final Set<Integer> bEx;
        public final int aZL;
        public final String bFl;
        public final int bcz;
        public final String mValue;
        private final int field3;

        public UrlsEntity(Set<Integer> bEx, int aZL, String bFl, int bcz, String mValue, int field3) {
            this.bEx = bEx;
            this.aZL = aZL;
            this.bFl = bFl;
            this.bcz = bcz;
            this.mValue = mValue;
            this.field3 = field3;
        }

        public int Xm() {
            return field3;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            UrlsEntityCreator.writeToParcel(this, out, flags);
        }
    }
}
