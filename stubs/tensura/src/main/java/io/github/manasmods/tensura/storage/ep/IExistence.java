// Stand-in for Tensura's IExistence: one entity's EP pools.
package io.github.manasmods.tensura.storage.ep;

/** An entity's aura and magicule pools, which start empty, and their maxima. */
public class IExistence {
    public double aura, magicule, maxAura = 7200, maxMagicule = 7200;

    public double getAura() {
        return aura;
    }

    public void setAura(double aura) {
        this.aura = aura;
    }

    public double getMagicule() {
        return magicule;
    }

    public void setMagicule(double magicule) {
        this.magicule = magicule;
    }

    /** Stands in for the sync to the client: prints the pools. */
    public void markDirty() {
        System.out.println("aura " + aura + "/" + maxAura + ", magicule " + magicule + "/" + maxMagicule);
    }
}
