#!/usr/bin/env python3
"""Keeps build/left-out.txt: compiles, puts every file with an error on the list, repeats until green.
Usage (from the repository root): python3 build/leftout.py [--build-dir DIR] [--once] [--readd]
 --readd: first take every 'does not compile yet' entry off the list, then iterate (to bring files back)."""
import re, subprocess, sys, os, argparse
ap = argparse.ArgumentParser(); ap.add_argument('--build-dir', default=None); ap.add_argument('--once', action='store_true')
ap.add_argument('--readd', action='store_true'); ap.add_argument('--root', default=os.getcwd())
a = ap.parse_args()
root = a.root; bd = a.build_dir or os.path.join(root, 'target')
LIST = os.path.join(root, 'build/left-out.txt')
def load():
    d = {}
    for l in open(LIST):
        l = l.rstrip('\n')
        if not l.strip(): continue
        p, _, r = l.partition(' # ')
        d[p.strip()] = r
    return d
def save(d):
    with open(LIST, 'w') as f:
        for p in sorted(d): f.write(f"{p} # {d[p]}\n")
def class_file(fq):
    pkg, _, name = fq.rpartition('.')
    base = os.path.join(root, 'src/main/java')
    out = subprocess.run(['grep', '-rlE', rf'(class|interface|object)\s+{re.escape(name)}\b', base, '--include=*.kt', '--include=*.java'], capture_output=True, text=True).stdout.split()
    for f in out:
        src = open(f, errors='replace').read()
        if re.search(rf'^package\s+{re.escape(pkg)}\s*;?\s*$', src, re.M): return os.path.relpath(f, base)
    return None
d = load()
if a.readd:
    d = {p: r for p, r in d.items() if not r.startswith('does not compile yet')}; save(d)
for it in range(60):
    r = subprocess.run(['mvn', '-B', '-o', 'compile', f'-Dbuild.dir={bd}'], cwd=root, capture_output=True, text=True)
    log = r.stdout + r.stderr
    open(os.path.join(bd, 'leftout-last.log'), 'w').write(log)
    if 'BUILD SUCCESS' in log: print(f'iteration {it}: BUILD SUCCESS, {len(d)} left out'); break
    src = os.path.join(bd, 'src-main') + '/'
    new = {}
    for m in re.finditer(r'^\[ERROR\] (?:e: )?(?:file://)?' + re.escape(src) + r'(\S+?\.(?:kt|java)):\s*[\[(]\d+,\s*\d+[\])]\s*(.*)$', log, re.M):
        p, msg = m.group(1), m.group(2).strip()
        if p not in d and p not in new and os.path.exists(os.path.join(root, 'src/main/java', p)): new[p] = msg[:150]
    for m in re.finditer(r'class ([\w.$]+), unresolved supertypes: (.*)$', log, re.M):
        f = class_file(m.group(1).split('$')[0])
        if f and f not in d and f not in new: new[f] = 'unresolved supertypes: ' + m.group(2)[:120]
    if not new:
        print(f'iteration {it}: build fails with no new file to leave out; see {bd}/leftout-last.log'); sys.exit(1)
    for p, msg in new.items(): d[p] = 'does not compile yet: ' + msg.replace('#', '')
    save(d); print(f'iteration {it}: +{len(new)} left out ({len(d)} total)', flush=True)
    if a.once: break
