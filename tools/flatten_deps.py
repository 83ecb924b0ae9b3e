#!/usr/bin/env python3
"""Resolves tools/deps.txt the way Gradle does and prints a flat Maven <dependency> block.

Maven cannot resolve Gradle-published Android POMs (type-less AAR dependencies, exact version
ranges, Kotlin-multiplatform roots). This walks the POMs itself:
  - the highest version of each group:artifact wins;
  - <dependencyManagement> entries of POMs in the graph act as constraints (they raise versions
    of artifacts that are in the graph, they add none);
  - a multiplatform root is replaced by its -android or -jvm artifact;
  - the type comes from the artifact's <packaging>; POM-only artifacts are dropped;
  - an artifact or version that the registry does not serve is an error.
Usage: flatten_deps.py deps.txt [repository-url]
"""
import os
import re
import sys
import urllib.error
import urllib.request
import xml.etree.ElementTree as ET

REPO = sys.argv[2] if len(sys.argv) > 2 else "https://repo1.maven.org/maven2"
CACHE = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "target", "pom-cache")
NS = re.compile(r"\{.*?\}")


def fetch(path):
    local = os.path.join(CACHE, path)
    if os.path.exists(local):
        with open(local, "rb") as f:
            data = f.read()
        return data or None
    try:
        with urllib.request.urlopen(REPO + "/" + path, timeout=60) as r:
            data = r.read()
    except urllib.error.HTTPError as e:
        if e.code != 404:
            raise
        data = b""
    os.makedirs(os.path.dirname(local), exist_ok=True)
    with open(local, "wb") as f:
        f.write(data)
    return data or None


def pom_path(g, a, v):
    return "%s/%s/%s/%s-%s.pom" % (g.replace(".", "/"), a, v, a, v)


def strip(elem):
    for e in elem.iter():
        e.tag = NS.sub("", e.tag)
    return elem


def text(elem, tag, default=None):
    e = elem.find(tag)
    return e.text.strip() if e is not None and e.text else default


def vkey(v):
    """Orders versions: numbers numerically, and a pre-release (alpha, beta, rc) below its release."""
    m = re.match(r"([0-9.]*)(.*)", v)
    nums = [int(p) for p in m.group(1).strip(".").split(".") if p.isdigit()]
    while nums and nums[-1] == 0:
        nums.pop()
    qual = m.group(2).lstrip("-.").lower()
    pre = re.match(r"(alpha|beta|rc|m)(\d*)", qual)
    if pre:
        rank = (0, ["m", "alpha", "beta", "rc"].index(pre.group(1)), int(pre.group(2) or 0), qual)
    else:
        rank = (1, 0, 0, qual)
    return (nums, rank)


class Pom:
    cache = {}

    @classmethod
    def load(cls, g, a, v):
        k = (g, a, v)
        if k not in cls.cache:
            data = fetch(pom_path(g, a, v))
            cls.cache[k] = None if data is None else Pom(g, a, v, strip(ET.fromstring(data)))
        return cls.cache[k]

    def __init__(self, g, a, v, root):
        self.g, self.a, self.v = g, a, v
        self.packaging = text(root, "packaging", "jar")
        parent = root.find("parent")
        self.parent = None
        if parent is not None:
            self.parent = Pom.load(text(parent, "groupId"), text(parent, "artifactId"), text(parent, "version"))
        self.props = dict(self.parent.props) if self.parent else {}
        pr = root.find("properties")
        if pr is not None:
            for e in pr:
                self.props[e.tag] = (e.text or "").strip()
        self.props.update({"project.version": v, "project.groupId": g, "version": v, "pom.version": v,
                           "project.parent.version": self.parent.v if self.parent else v})
        self.managed = dict(self.parent.managed) if self.parent else {}
        dm = root.find("dependencyManagement/dependencies")
        for d in (dm if dm is not None else []):
            dg, da, dv = self.sub(text(d, "groupId")), self.sub(text(d, "artifactId")), self.sub(text(d, "version"))
            if text(d, "scope") == "import" and dv:
                bom = Pom.load(dg, da, dv)
                if bom:
                    for key, val in bom.managed.items():
                        self.managed.setdefault(key, val)
            elif dv:
                self.managed[(dg, da)] = version_of(dv)
        self.deps = []
        ds = root.find("dependencies")
        for d in (ds if ds is not None else []):
            scope = text(d, "scope", "compile")
            if scope not in ("compile", "runtime") or text(d, "optional") == "true":
                continue
            dg, da = self.sub(text(d, "groupId")), self.sub(text(d, "artifactId"))
            dv = self.sub(text(d, "version")) or self.managed.get((dg, da))
            # no version (a BOM that is not served): the version comes from elsewhere in the graph
            self.deps.append((dg, da, version_of(dv) if dv else None))

    def sub(self, s):
        if s is None:
            return None
        for _ in range(5):
            s2 = re.sub(r"\$\{([^}]+)\}", lambda m: self.props.get(m.group(1), m.group(0)), s)
            if s2 == s:
                break
            s = s2
        return s


def version_of(spec):
    spec = spec.strip()
    if spec[:1] in "[(":
        inner = spec[1:-1].split(",")
        return (inner[0] or inner[-1]).strip()
    return spec


def variant(g, a, v):
    """A multiplatform root forwards to its -android or -jvm artifact."""
    root = Pom.load(g, a, v)
    if root is None:
        raise SystemExit("not served: %s:%s:%s" % (g, a, v))
    for suffix in ("-android", "-jvm"):
        if a.endswith(suffix):
            break
        # only when the root names it (com.google.dagger:dagger is a jar; dagger-android is another library)
        if ((g, a + suffix) in root.managed or any(d[1] == a + suffix for d in root.deps)) \
                and Pom.load(g, a + suffix, v) is not None:
            return a + suffix
    return a


def main():
    top, pins, skips, nodeps = [], {}, set(), set()
    for line in open(sys.argv[1]):
        line = line.split("#")[0].strip()
        if not line:
            continue
        word, _, rest = line.partition(" ")
        if word == "pin":
            g, a, v = rest.split(":")
            pins[(g, a)] = v
        elif word == "skip":
            skips.add(tuple(rest.split(":")[:2]))
        elif word in ("test", "nodeps"):
            g, a, v = rest.split(":")
            top.append((g, a, v, "test" if word == "test" else "compile"))
            if word == "nodeps":
                nodeps.add((g, a))
        else:
            g, a, v = line.split(":")
            top.append((g, a, v, "compile"))

    versions, scope = {}, {}
    for g, a, v, s in top:
        versions[(g, a)] = v
        if scope.get((g, a)) != "compile":
            scope[(g, a)] = s
    # repeat until the graph is stable: a raised version can bring other dependencies
    while True:
        before = dict(versions)
        seen, constraints, queue = {}, {}, [(g, a, scope[(g, a)]) for g, a, _, _ in top]
        pending = []
        while queue or pending:
            if not queue:
                missing = [p for p in pending if p[:2] not in versions]
                if missing:
                    raise SystemExit("no version for %s:%s (from %s:%s): list it in deps.txt" % (
                        missing[0][0], missing[0][1], missing[0][3], missing[0][4]))
                queue, pending = [p[:3] for p in pending], []
                continue
            g, a, s = queue.pop()
            if (g, a) in skips:
                continue
            if (g, a) in seen and (seen[(g, a)] == "compile" or s == "test"):
                continue
            seen[(g, a)] = s
            pom = Pom.load(g, a, versions[(g, a)])
            if pom is None:
                continue  # a version that a later raise replaces; checked once the graph is stable
            if (g, a) in nodeps:
                continue
            for key, mv in pom.managed.items():
                if key[0] == g or key[0].startswith(g.split(".")[0]):
                    constraints.setdefault(key, set()).add(mv)
            for dg, da, dv in pom.deps:
                cur = versions.get((dg, da))
                if dv is None and cur is None:
                    pending.append((dg, da, s, g, a))
                    continue
                if dv is not None and (cur is None or vkey(dv) > vkey(cur)):
                    versions[(dg, da)] = dv
                queue.append((dg, da, s))
        changed = versions != before
        for key, vs in constraints.items():
            if key in seen:
                for mv in vs:
                    if vkey(mv) > vkey(versions[key]):
                        versions[key] = mv
                        changed = True
        for key, pv in pins.items():
            if key in versions and versions[key] != pv:
                versions[key] = pv
                changed = True
        if not changed:
            break

    out = {}
    for (g, a), s in seen.items():
        v = versions[(g, a)]
        real = variant(g, a, v)
        pom = Pom.load(g, real, v)
        if pom is None:
            raise SystemExit("not served: %s:%s:%s" % (g, real, v))
        if pom.packaging == "pom":
            continue
        typ = "aar" if pom.packaging == "aar" else "jar"
        prev = out.get((g, real))
        out[(g, real)] = (v, typ, "compile" if (prev and prev[2] == "compile") or s == "compile" else "test")
    for (g, a), (v, typ, s) in sorted(out.items()):
        print("    <dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>%s%s"
              "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
              % (g, a, v, "<type>aar</type>" if typ == "aar" else "", "<scope>test</scope>" if s == "test" else ""))
    print("    <!-- %d artifacts, %d AARs -->" % (len(out), sum(1 for x in out.values() if x[1] == "aar")))


if __name__ == "__main__":
    main()
